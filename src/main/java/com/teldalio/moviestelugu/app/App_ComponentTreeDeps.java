/*
 * An empty final class with no fields, methods or constructors declared.
 */
package com.teldalio.moviestelugu.app;

public final class App_ComponentTreeDeps {
}
