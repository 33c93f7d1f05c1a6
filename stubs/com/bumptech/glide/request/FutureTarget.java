// Stand-in for Glide's FutureTarget (com.bumptech.glide.request): a target whose result can be waited for.
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R>, Target<R> {
}
