// Stand-in for an Umeng online-config collaborator (internal, not on Maven Central): a field type
// only, never created.
package com.f.a.a;

public class c {
}
