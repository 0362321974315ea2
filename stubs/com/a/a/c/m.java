/** Stand-in for the image library's transformation: only passed around here. */
package com.a.a.c;

public interface m<T> {
}
