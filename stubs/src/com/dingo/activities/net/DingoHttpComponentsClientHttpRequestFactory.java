package com.dingo.activities.net;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * Stand-in for the request factory of an outside library that no registry serves. The client
 * installs it and sets its timeouts as a SimpleClientHttpRequestFactory, which does the real work.
 */
public class DingoHttpComponentsClientHttpRequestFactory extends SimpleClientHttpRequestFactory {
}
