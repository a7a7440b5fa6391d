package com.briteria.ter.paca.exceptions;

/**
 * The mail address is invalid.
 */
public class EmailInvalidException extends FormInvalidException {
}
