/** Stand-in for the image library's option key: only passed around here. */
package com.a.a.c;

public class i<T> {
}
