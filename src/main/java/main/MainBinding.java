package main;

/**
 * The object that Dispatcher kind 17 binds to timelines.
 */
public class MainBinding {
}
