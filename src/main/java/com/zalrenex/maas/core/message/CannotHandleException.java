package com.zalrenex.maas.core.message;

/**
 * Exception to be thrown by handler if it cannot handle a message
 */
public class CannotHandleException extends Exception {

    private static final long serialVersionUID = 1L;

    public CannotHandleException() {

    }

    /**
     * Text goes to errorMsg, not the Exception message, so read it through getErrorMessage.
     */
    public CannotHandleException(String error) {
        errorMsg.append(error);
    }
    StringBuffer errorMsg = new StringBuffer();

    /**
     * Appends with no separator between entries.
     */
    public void addError(String error) {
        errorMsg.append(error);
    }

    public String getErrorMessage() {
        return errorMsg.toString();
    }
}
