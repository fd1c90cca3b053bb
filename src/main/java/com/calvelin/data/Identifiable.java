package com.calvelin.data;

/**
 * The origin of a change to stored data, handed on with every notification and every processing
 * step. It may be null when the change has no known origin.
 */
public interface Identifiable
{
}
