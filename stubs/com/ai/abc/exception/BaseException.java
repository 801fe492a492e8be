// Stand-in for the maker's framework library of this package (not served by any registry):
// only the members that this project calls.
package com.ai.abc.exception;

public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
