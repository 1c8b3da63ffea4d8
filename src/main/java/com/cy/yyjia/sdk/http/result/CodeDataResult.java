package com.cy.yyjia.sdk.http.result;

/** onSuccess gets the reply's data as JSON text; onError its code and msg, or -1 and the exception. */
public interface CodeDataResult {
    void onError(int code, String msg, Exception e);

    void onSuccess(String result);
}
