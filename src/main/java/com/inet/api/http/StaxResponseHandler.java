/*
 * Turns a successful XML answer into an ApiServiceResponse by streaming the body through a StAX
 * event reader into the unmarshaller. It then attaches the RequestId metadata from the response
 * headers, whether or not a result was read.
 */
package com.inet.api.http;

import com.inet.api.ApiServiceResponse;
import com.inet.api.transform.StaxUnmarshallerContext;
import com.inet.api.transform.Unmarshaller;


import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;

/**
 * Reads a successful XML answer with a StAX unmarshaller; with no unmarshaller the result is null.
 */
public class StaxResponseHandler<T> implements HttpResponseHandler<ApiServiceResponse<T>> {

    /**
     * One factory is created when the class loads and is shared by every handler instance.
     */
    private static final XMLInputFactory XML_INPUT_FACTORY = XMLInputFactory.newInstance();

    private final Unmarshaller<T, StaxUnmarshallerContext> responseUnmarshaller;

    public StaxResponseHandler(Unmarshaller<T, StaxUnmarshallerContext> responseUnmarshaller) {
        this.responseUnmarshaller = responseUnmarshaller;
    }

    @Override
    public ApiServiceResponse<T> handle(HttpResponse<?> response) throws Exception {
        ApiServiceResponse<T> serviceResponse = new ApiServiceResponse<T>();
        // With no unmarshaller or no body, the result stays null and only the metadata is set.
        if (responseUnmarshaller != null && response.getContent() != null) {
            XMLEventReader eventReader = XML_INPUT_FACTORY.createXMLEventReader(response.getContent());
            try {
                serviceResponse.setResult(responseUnmarshaller.unmarshall(new StaxUnmarshallerContext(eventReader)));
            } finally {
                eventReader.close();
            }
        }
        serviceResponse.setMetadata(Responses.metadata(response));
        return serviceResponse;
    }

    /**
     * False because the unmarshaller consumes the content inside handle.
     */
    @Override
    public boolean needsConnectionLeftOpen() {
        return false;
    }
}
