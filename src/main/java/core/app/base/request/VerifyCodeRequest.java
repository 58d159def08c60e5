package core.app.base.request;

import app.net.request.AccountRequest;

/** The SMS-code requests: AccountRequest's verifyCodeByType, checkTypedCode and verifyCodeOnly. */
public class VerifyCodeRequest<T> extends AccountRequest<T> {
}
