// Stand-in for the app builder's component runtime: what every component, the form included, is.
package com.google.appinventor.components.runtime;

public interface Component {
}
