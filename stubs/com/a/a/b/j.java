// Stand-in for the video library's progress listener (shrunk name com.a.a.b.j): progress from 0 to 1.
package com.a.a.b;

public interface j {
    void a(float progress);
}
