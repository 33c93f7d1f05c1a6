package com.lannolio.live.ui.base;

/**
 * Base of the data repositories: they issue requests and turn failures into ApiExceptions with the
 * helpers of {@link PageResultHandler}.
 */
public class BaseRepository extends PageResultHandler {
}
