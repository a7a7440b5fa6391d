package com.briteria.ter.paca.exceptions;

/**
 * The comment is over its maximum length.
 */
public class CommentTooLongException extends FormInvalidException {
}
