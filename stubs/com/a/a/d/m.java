/** Stand-in for the image library's request tree node: only passed around here. */
package com.a.a.d;

public class m {
}
