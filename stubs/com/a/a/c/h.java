/** Stand-in for the image library's load priority: only passed around here. */
package com.a.a.c;

public class h {
}
