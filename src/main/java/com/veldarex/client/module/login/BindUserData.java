package com.veldarex.client.module.login;

/**
 * The answer to binding a phone to a WeChat account: a login, with its token.
 */
public class BindUserData extends LoginData {
}
