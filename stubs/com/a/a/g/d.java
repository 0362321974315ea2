/** Stand-in for the image library's request listener: only passed around here. */
package com.a.a.g;

public interface d<R> {
}
