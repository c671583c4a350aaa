package com.elririo.coronago.Model;

/**
 * Element type of HomePageContract.setStatus; it carries no fields.
 */
public class countries {
}
