// Stand-in for xUtils' request type.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET }
}
