// Stand-in for the Bukkit API: runs plug-in tasks off the server thread.
package org.bukkit.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final ExecutorService async = Executors.newCachedThreadPool();

	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		async.execute(task);
	}

	/**
	 * The stand-in server waits here, as it stops, for the tasks still running.
	 */
	public void shutdown() throws InterruptedException {
		async.shutdown();
		async.awaitTermination(1, TimeUnit.MINUTES);
	}
}
