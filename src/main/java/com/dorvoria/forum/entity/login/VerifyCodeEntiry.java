package com.dorvoria.forum.entity.login;

/** The reply to an SMS-code request; no joined code reads its fields. */
public class VerifyCodeEntiry {
}
