/*
 * Declares an empty class with no fields or methods.
 */
package com.brivino.contents.puppy_full;

public class Socket
{
}
