package com.briteria.ter.paca.exceptions;

/**
 * No valid committee is chosen.
 */
public class ComityInvalidException extends FormInvalidException {
}
