package com.briteria.ter.paca.exceptions;

/**
 * No valid line is chosen.
 */
public class LineInvalidException extends FormInvalidException {
}
