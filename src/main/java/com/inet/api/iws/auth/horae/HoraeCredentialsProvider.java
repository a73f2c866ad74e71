package com.inet.api.iws.auth.horae;

/**
 * Interface for providing custom implementations for retrieving Horae credentials.
 */
public interface HoraeCredentialsProvider {

    /**
     * Returns a set of Horae security credentials.
     * 
     * @return A set of Horae security credentials.
     * @throws AuthClientException
     *             If unable to load credentials.
     */
    HoraeCredentials getCredentials();

    /**
     * Forces this credentials provider to refresh its credentials. Not all
     * implementations will support refreshing their credentials, and for those
     * implementations, this method will be a no-op.
     */
    void refresh();
}
