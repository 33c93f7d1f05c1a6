// Stand-in for Glide's Transition (com.bumptech.glide.request.transition): how a ready resource is shown.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
