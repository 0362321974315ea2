/** Stand-in for the image library's lifecycle: only passed around here. */
package com.a.a.d;

public interface h {
}
