package com.briteria.ter.paca.exceptions;

/**
 * A form field is missing or invalid.
 */
public class FormInvalidException extends Exception {
}
