// Stand-in for com.fl.saas.config.exception.YdError.
package com.fl.saas.config.exception;

public class YdError {
}
