/*
 * Callback base for request outcomes: a subclass overrides only the callbacks it needs and
 * receives the request with a response, status code and message, throwable, text or RequestInfo.
 */
package http;

import info.RequestInfo;

/**
 * Hears how a request ends; each callback does nothing unless overridden.
 */
public abstract class RequestListener {

    public void onResponse(Request request, Response response) {
    }

    public void onFailure(Request request, int code, String message) {
    }

    public void onException(Request request, Throwable throwable, Response response) {
    }

    public void onError(Request request, int code, String message) {
    }

    public void onMessage(Request request, String message) {
    }

    public void onInfo(Request request, RequestInfo info) {
    }
}
