package com.base;

/** Marks the SDK's public types (kept as they are by code shrinking). */
public interface IPublic {
}
