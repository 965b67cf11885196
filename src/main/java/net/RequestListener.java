/*
 * Callback base for request outcomes: a subclass overrides only the callbacks it needs and
 * receives the request with a response, status code and message, throwable, text or ResultData.
 */
package net;

import data.ResultData;

/**
 * Hears how a request ends; each callback does nothing unless overridden.
 */
public abstract class RequestListener {

    public void onSuccess(Request request, Response response) {
    }

    public void onFailure(Request request, int code, String message) {
    }

    public void onException(Request request, Throwable throwable, Response response) {
    }

    public void onError(Request request, int code, String message) {
    }

    public void onText(Request request, String text) {
    }

    public void onResult(Request request, ResultData result) {
    }
}
