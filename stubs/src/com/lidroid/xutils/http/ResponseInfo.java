// Stand-in for xUtils' response holder.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;
}
