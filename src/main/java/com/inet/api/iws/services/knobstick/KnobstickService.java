package com.inet.api.iws.services.knobstick;

import com.inet.api.AuthClientException;
import com.inet.api.AuthServiceException;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusRequest;
import com.inet.api.iws.services.knobstick.model.CheckSendKnobstickStatusResult;
import com.inet.api.iws.services.knobstick.model.DeliverKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.GetKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.GetKnobstickResult;
import com.inet.api.iws.services.knobstick.model.MarkKnobstickReadRequest;
import com.inet.api.iws.services.knobstick.model.ReceiveKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.ReceiveKnobstickResult;
import com.inet.api.iws.services.knobstick.model.SendKnobstickRequest;
import com.inet.api.iws.services.knobstick.model.SendKnobstickResult;
import com.inet.api.iws.services.knobstick.model.UpdateKnobstickStatusRequest;

/**
 * Interface for accessing KnobstickService.
 *
 */

public interface KnobstickService {

  /**
   * Create and send an internal and/or email and/or attachment and/or im Knobstick (an internal notification) to
   * designated recipients.
   *
   * @param sendRequest Container for the necessary parameters to execute the SendKnobstick service method on
   *        KnobstickService
   * @return Result Result returned from calling SendKnobstick methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return SendKnobstickResult the result of the operation
   */
  public SendKnobstickResult sendKnobstick(SendKnobstickRequest sendRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Send a Knobstick to recipients. The Knobstick will be considered should also be received by them.
   *
   * @param deliverRequest DeliverKnobstickRequest
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   */
  public void deliverKnobstick(DeliverKnobstickRequest deliverRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Send a Knobstick to recipients through the center.
   *
   * @param deliverRequest DeliverKnobstickRequest
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   */
  public void deliverKnobstickByCenter(DeliverKnobstickRequest deliverRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Check the sending status of a Knobstick.
   *
   * @param checkSendKnobstickStatusRequest Container for the necessary parameters to execute the
   *        CheckSendKnobstickStatus service method on KnobstickService
   * @return Result Result returned from calling CheckSendKnobstickStatus methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return CheckSendKnobstickStatusResult the result of the operation.
   */
  public CheckSendKnobstickStatusResult checkSendKnobstickStatus(
      CheckSendKnobstickStatusRequest checkSendKnobstickStatusRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Get a listing of any unread Knobsticks past a given date/timestamp/value.
   *
   * @param receiveKnobstickRequest Container for the necessary parameters to execute the ReceiveKnobstick service
   *        method on KnobstickService
   * @return Result Result returned from calling ReceiveKnobstick methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return ReceiveKnobstickResult the result of the operation.
   */
  public ReceiveKnobstickResult receiveKnobsticks(ReceiveKnobstickRequest receiveKnobstickRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Same as receiveKnobsticks, but through the center.
   *
   * @param receiveKnobstickRequest ReceiveKnobstickRequest
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return ReceiveKnobstickResult the result of the operation.
   */
  public ReceiveKnobstickResult receiveKnobsticksByCenter(ReceiveKnobstickRequest receiveKnobstickRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Change an existing Knobstick status as read, deleted or archived.
   *
   * @param updateKnobstickStatusRequest UpdateKnobstickStatusRequest
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   */
  public void updateKnobstickStatus(UpdateKnobstickStatusRequest updateKnobstickStatusRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Mark an existing Knobstick as read.
   *
   * @param markKnobstickReadRequest Container for the necessary parameters to execute the markKnobstickRead service
   *        method on KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   */
  public void markKnobstickRead(MarkKnobstickReadRequest markKnobstickReadRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * Get a listing of all Knobsticks for a given sender.
   *
   * @param getKnobstickRequest Container for the necessary parameters to execute the GetKnobstick service method on
   *        KnobstickService
   * @return Result Result returned from calling GetKnobstick methods for KnobstickService
   * @throws AuthClientException If any client side error occurs when processing this request. This will NOT be thrown
   *         if Horae service cannot be reached. Detailed information about the responses from operation calls can get
   *         from BuilderException
   * @throws AuthServiceException If the Horae service returns an error response
   * @return GetKnobstickResult the result of the operation
   */
  public GetKnobstickResult getKnobstick(GetKnobstickRequest getKnobstickRequest)
      throws AuthClientException, AuthServiceException;

  /**
   * This method is intended for changing the default endpoint only in special cases (e.g. when connecting to
   * alternate non-production test systems). Calls to this method must be made before any other interactions with the
   * service are attempted, otherwise calls made to other endpoints prior to this call will fail.
   *
   * @param endpoint The endpoint of the service.
   * @throws IllegalArgumentException If endpoint is null or invalid.
   *
   */
  public void setEndpoint(String endpoint) throws IllegalArgumentException;

  /**
   * This method is intended for specify application name.
   *
   * @param app The application name.
   *
   */
  public void setApplication(String app);

  /**
   * Shuts down this client object, releasing any resources that might be held open.
   * This is an optional method, and callers are not expected to call it, but can if they want
   * to explicitly release any resources.
   */
  public void shutdown();
}
