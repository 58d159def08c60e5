package com.dorvoria.forum.entity.login;

/** The reply to an SMS-code request; no code reads its fields. */
public class VerifyCodeEntiry {
}
