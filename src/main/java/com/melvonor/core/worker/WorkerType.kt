/*
 * Empty marker type whose implementations are passed to BaseWorkerManager.updateWorker.
 */
package com.melvonor.core.worker

interface WorkerType
