// Stand-in for FML's EventBusSubscriber.
package net.neoforged.fml.common;

public @interface EventBusSubscriber {}
