/*
 * Unchecked exception that carries an int code beside its message. The no-argument constructor
 * leaves the message null and the code 0.
 */
package com.alveria.exception;

public class DFaceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private int code;
	
	public DFaceException() {
		super();
	}

	public DFaceException(String msg,int code) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
