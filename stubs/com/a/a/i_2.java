/** Stand-in for the image library's cache key (signature): only passed around here. */
package com.a.a;

public interface i_2 {
}
