/*
 * Checked exception in the billing package that carries only a message.
 */
package com.hz.game.billing;

public class IllegalStateCheckException extends Exception {

	public IllegalStateCheckException(String message) {
		super(message);
	}

}
