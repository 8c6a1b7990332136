/*
 * Integer resource identifiers naming error message strings: failed authentication, failed
 * parsing, a server that is down or timed out, no internet, no network connection, and a generic
 * error.
 */
package com.android.volley;

public final class R$string
{
    public static final int auth_failed = 2131034234;
    public static final int generic_error = 2131034239;
    public static final int generic_server_down = 2131034240;
    public static final int generic_server_timeout = 2131034241;
    public static final int no_internet = 2131034242;
    public static final int no_network_connection = 2131034243;
    public static final int parsing_failed = 2131034244;
}
