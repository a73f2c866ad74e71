package com.inet.api.iws.services.knobstick.model;

import java.io.InputStream;

/**
 * The content of a knobstick, as a stream the caller reads and closes.
 */
public class GetKnobstickResult {

    /**
     * Held as given; this class never reads or closes the stream.
     */
    private InputStream inputStream;

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetKnobstickResult{");
        // Prints the stream object itself and reads nothing from it.
        sb.append("inputStream=").append(inputStream);
        sb.append('}');
        return sb.toString();
    }
}
