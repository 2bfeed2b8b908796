/*
 * Walks a directory tree and submits one BucketThread to an eight-thread pool for each non-empty
 * file with an image extension. The public query waits for every task before it shuts the pool
 * down. Calling get before query has returned finds buckets that are still being filled. File
 * names are printed while tasks are queued, and the remaining count is printed while waiting.
 */
package jk.pics;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import processing.core.PApplet;

public class Database {
	
	BucketGroup buckets;
	File dir;
	PApplet parent;
	ExecutorService es;
	ArrayList<Future<?>> tasks;
	
	public Database(PApplet parent_, String dirname, int r, int g, int b) {
		dir = new File(dirname);
		parent = parent_;
		buckets = new BucketGroup(parent, r, g, b);
	}
	
	public void query() {
		es = Executors.newFixedThreadPool(8);
		tasks = new ArrayList<Future<?>>();
		query(dir);
		System.out.println("starting execution");
		// The loop polls every 10 ms and walks backwards, so removing a finished future doesn't
		// shift indexes it has yet to check. The count prints when it is a multiple of 100,
		// including the final zero.
		while (tasks.size() > 0) {
			for (int i=tasks.size()-1; i>=0; i--) {
				if (tasks.get(i).isDone()) {
					tasks.remove(i);
				}
			}
			if (tasks.size() % 100 == 0)
				System.out.println(tasks.size());
			
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		es.shutdown();
	}

	private static String[] imgExts = {
		"jpg",
		"jpeg",
		"tiff",
		"gif",
		"png",
		"bmp"
	};
	
	private void query(File par) {
		for (File f : par.listFiles()) {
			if (f.isDirectory())
				query(f);
			else {
				if (f.length() != 0) {
					String name = f.getName().toLowerCase();
					
					// test extension
					boolean good = false;
					for (String ext : imgExts) {
						// Only the suffix is compared, so a name ending in those letters matches
						// even without a dot before them.
						if (name.endsWith(ext)) {
							good = true;
							break;
						}
					}
					
					if (!good)
						continue;
					
					tasks.add(
							es.submit(
									new BucketThread(
											buckets, f.getAbsolutePath()
									)
							)
					);
					System.out.println(name);
				}
			}
		}
	}
	
	public int[] get(int r, int g, int b) {
		return buckets.get(r, g, b);
	}
}
