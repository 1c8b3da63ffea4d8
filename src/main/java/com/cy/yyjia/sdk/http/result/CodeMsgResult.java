package com.cy.yyjia.sdk.http.result;

/** As CodeDataResult, but onSuccess gets the reply's msg. */
public interface CodeMsgResult extends CodeDataResult {
}
