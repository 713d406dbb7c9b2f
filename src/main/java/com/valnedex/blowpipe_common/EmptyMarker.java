/*
 * A final class with no members, holding no state and no behaviour.
 */
package com.valnedex.blowpipe_common;

public final class EmptyMarker
{
}
