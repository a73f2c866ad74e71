/*
 * Session credentials that can be asked to reload themselves through refreshCredentials.
 */
package com.inet.api.iws.auth.horae;

public interface HoraeRefreshableSessionCredentials extends HoraeSessionCredentials {

    void refreshCredentials();
}
