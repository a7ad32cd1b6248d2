package com.telvebex.hs.service;

/**
 * The same location service under the name OrderListFragment binds.
 */
public class LocationService1 extends LocationService {
}
