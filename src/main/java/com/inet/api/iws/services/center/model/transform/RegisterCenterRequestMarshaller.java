/*
 * Turns a RegisterCenterRequest into a POST request for the center register resource. It first
 * adds the fixed action and version, a freshly generated nonce and the service name. It then adds
 * the center fields as parameters. Null or empty string fields are sent as empty strings, so each
 * named parameter is present on every request.
 */
package com.inet.api.iws.services.center.model.transform;

import com.google.common.base.Strings;
import com.inet.api.AuthClientException;
import com.inet.api.Request;
import com.inet.api.http.HttpMethod;
import com.inet.api.internal.util.UniqueKeys;
import com.inet.api.iws.services.Constant;
import com.inet.api.iws.services.center.model.RegisterCenterRequest;
import com.inet.api.support.RequestSupport;
import com.inet.api.transform.Marshaller;

/**
 * RegisterCenterRequest Marshaller.
 *
 */

public class RegisterCenterRequestMarshaller implements Marshaller<Request, RegisterCenterRequest> {

  /**
   * {@inheritDoc}
   */
  @Override
  public Request marshall(RegisterCenterRequest registerCenterRequest) throws Exception {
    // A null request is rejected with an AuthClientException before any request object is built.
    if (registerCenterRequest == null) {
      throw new AuthClientException("Invalid argument passed to marshal(...)");
    }

    Request request = new RequestSupport(registerCenterRequest, "CenterService");
    request.addParameter("Action", "CenterService");
    request.addParameter("Version", Constant.VERSION);
    request.addParameter("Nonce", UniqueKeys.generateNonce());
    // Reads the service name back from the RequestSupport built above rather than repeating the
    // literal.
    request.addParameter("ServiceName", request.getServiceName());

    // For example, a null or "" name both become name="", and "Main" is sent unchanged.
    request.addParameter("name", Strings.isNullOrEmpty(registerCenterRequest.getName()) ? ""
        : registerCenterRequest.getName());

    request.addParameter("code", Strings.isNullOrEmpty(registerCenterRequest.getCode()) ? ""
        : registerCenterRequest.getCode());

    // This field has no empty fallback: toString is called directly, so a null value throws
    // NullPointerException here.
    request.addParameter("comm_via_mail", (registerCenterRequest.getCommunicateViaMail()).toString());
    request.addParameter("mail", Strings.isNullOrEmpty(registerCenterRequest.getMail()) ? ""
        : registerCenterRequest.getMail());

    request.addParameter("host", Strings.isNullOrEmpty(registerCenterRequest.getHost()) ? ""
        : registerCenterRequest.getHost());

    request.addParameter("key", Strings.isNullOrEmpty(registerCenterRequest.getKey()) ? ""
        : registerCenterRequest.getKey());

    request.addParameter("secret", Strings.isNullOrEmpty(registerCenterRequest.getSecret()) ? ""
        : registerCenterRequest.getSecret());

    request.addParameter("encrypt_key",
        Strings.isNullOrEmpty(registerCenterRequest.getEncryptKey()) ? "" : registerCenterRequest
            .getEncryptKey());

    // The request asks for an XML response and is sent as a POST to this fixed path.
    request.setHeader("Accept", "application/xml");
    request.setHttpMethod(HttpMethod.POST);
    request.setResourcePath("/center-service/register.xml");

    return request;
  }

}
