/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.valnedex.common.sg3;

public final class ResourceStrings {}
